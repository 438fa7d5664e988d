package stubserver;

/** Account: sign-up, login, SMS codes, passwords, profile, avatar upload (Qiniu), sign-in, logout. */
final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register() {
    }
}
