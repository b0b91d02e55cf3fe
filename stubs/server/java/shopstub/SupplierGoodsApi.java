// Stand-in for the shop's backend server (test code): the supplier's shop and goods management.
package shopstub;

final class SupplierGoodsApi {
    static void register(ShopServer s) {}
}
