/* Part of the server replacement (see StubServer): the login SDK's gateway invokeservice.do (one form field POSTPARAM_JSON). */
package stubserver;

final class MztGateway {
    private MztGateway() {
    }

    static void install(StubServer server) {
    }
}
