// Stand-in for the shop's backend server (test code): categories, goods lists, search and goods details.
package shopstub;

final class GoodsApi {
    static void register(ShopServer s) {}
}
