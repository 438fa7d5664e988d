package stubserver;

/** Buying: goods detail and reviews, carts, addresses, checkout orders, payments. */
final class BuyRoutes {
    private BuyRoutes() {
    }

    static void register() {
    }
}
