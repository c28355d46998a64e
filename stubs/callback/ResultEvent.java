// Stand-in for the Alibaba ANet network library's finish event, in the package the code imports.
package callback;

public interface ResultEvent {
}
