// Stand-in for the Alibaba ANet network library's listener marker interface, in the package the code imports.
package callback;

public interface NetworkListener {
}
