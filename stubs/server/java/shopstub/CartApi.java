// Stand-in for the shop's backend server (test code): the hotel's shopping cart.
package shopstub;

final class CartApi {
    static void register(ShopServer s) {}
}
