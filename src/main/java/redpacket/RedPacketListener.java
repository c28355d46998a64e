/*
 * Callbacks for a red-packet dialog's confirm and cancel buttons.
 */
package redpacket;

/**
 * 红包弹窗的按钮回调
 */
public interface RedPacketListener {

    void onConfirm();

    void onCancel();
}
