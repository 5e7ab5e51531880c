/* Part of the server replacement (see StubServer): the platform's start paths (start ad, privacy status, version check, interstitial ad, red points, session). */
package stubserver;

final class StartEndpoints {
    private StartEndpoints() {
    }

    static void install(StubServer server) {
    }
}
