// Stand-in for the shop's backend server (test code): orders.
package shopstub;

final class OrderApi {
    static void register(ShopServer s) {}
}
