package stubserver;

/** Browsing: goods lists by category, promotions and flash sales, search. */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register() {
    }
}
