package stubserver;

/** Registers every route of the stand-in; each area of the app keeps its routes in its own class. */
final class Routes {
    private Routes() {
    }

    static void registerAll() {
        AppRoutes.register();
        AccountRoutes.register();
        GoodsRoutes.register();
        BuyRoutes.register();
        OrderRoutes.register();
        CourseRoutes.register();
        ShopRoutes.register();
        WalletRoutes.register();
        SocialRoutes.register();
    }
}
