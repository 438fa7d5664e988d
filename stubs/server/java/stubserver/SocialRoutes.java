package stubserver;

/** Referrals, rankings and messages. */
final class SocialRoutes {
    private SocialRoutes() {
    }

    static void register() {
    }
}
