// Stand-in for the shop's backend server (test code): hotel delivery addresses.
package shopstub;

final class AddressApi {
    static void register(ShopServer s) {}
}
