package stubserver;

/** Nearby shops, shop pages, AMap's place search, partners, articles. */
final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register() {
    }
}
