package stubserver;

/** Wallet, bonus and cash-out, points and the points mall. */
final class WalletRoutes {
    private WalletRoutes() {
    }

    static void register() {
    }
}
