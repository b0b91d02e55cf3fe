// Stand-in for the shop's backend server (test code): one endpoint, registered by path with ShopServer.handle.
package shopstub;

@FunctionalInterface
public interface Endpoint {
    Reply call(Call c) throws Exception;
}
