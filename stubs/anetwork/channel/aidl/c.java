// Stand-in for the Alibaba ANet network library's obfuscated response interface (anetwork.channel.aidl.c).
package anetwork.channel.aidl;

public interface c {
}
