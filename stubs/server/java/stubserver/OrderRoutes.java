package stubserver;

/** Goods orders: lists, detail, cancel, receipt, refunds, returns, reviews, shipment tracking. */
final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register() {
    }
}
