package event;

/**
 * 登录状态变化的事件（退出登录、需要刷新登录信息时发送）。
 */
public class LogoutEvent {
}
