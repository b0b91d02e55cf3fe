// Stand-in for the shop's backend server (test code): HTML pages (agreement, feedback, help, survey).
package shopstub;

final class PagesApi {
    static void register(ShopServer s) {}
}
