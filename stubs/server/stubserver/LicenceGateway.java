/* Part of the server replacement (see StubServer): the licence gateway (form POSTs answered {head:{status,message},result}). */
package stubserver;

final class LicenceGateway {
    private LicenceGateway() {
    }

    static void install(StubServer server) {
    }
}
