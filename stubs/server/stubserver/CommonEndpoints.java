/* Part of the server replacement (see StubServer): the common library's paths (articles, comments, uploads, analytics events, ...). */
package stubserver;

final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void install(StubServer server) {
    }
}
