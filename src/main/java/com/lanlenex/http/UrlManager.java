/*
 * Supplies the request addresses for the shop server: each static method returns one fixed
 * absolute address string, built from the same host and port plus a path that ends in .mvc. No
 * method takes arguments or keeps state, so a caller gets the same string on every call and must
 * attach any parameters itself. There is no shared base constant, so changing the server means
 * editing every literal.
 */
package com.lanlenex.http;

public class UrlManager {

    /**发送验证码接口*/
    public static String sendVerCode(){
       // Like verificationCode, login and changeMobileNo, this path sits directly under /wap, with
       // no module segment in between.
       return "http://www.shop-api.example:86/wap/sendVerCode.mvc";
    }

    /**验证验证码*/
    public static String verificationCode(){
        return "http://www.shop-api.example:86/wap/verificationCode.mvc";
    }

    /**查询开通地区列表*/
    public static String getOpenSysAreaList(){
        // This is the only address in the sysAreaWap segment.
        return "http://www.shop-api.example:86/wap/sysAreaWap/getOpenSysAreaList.mvc";
    }

    /**商家注册*/
    public static String getCusHotelRegister(){
        // Despite the get prefix on the method, the path segment is cusHotelRegister;
        // updateCusHotelRegister uses the same cusHotelWap segment.
        return "http://www.shop-api.example:86/wap/cusHotelWap/cusHotelRegister.mvc";
    }

    /**修改商家信息*/
    public static String updateCusHotelRegister(){
        return "http://www.shop-api.example:86/wap/cusHotelWap/updateCusHotelRegister.mvc";
    }

    /**登录接口*/
    public static String login() {

        // Only the address is returned, so credentials go into the request the caller builds.
        return "http://www.shop-api.example:86/wap/login.mvc";
    }

    /**
     * 查询用户权限接口
     * @return 地址
     */
    public static String getUserPermission(){
        // This method and getUserInfoDetail, getHotelCount, getHotelList and changeHotel share the
        // /wap/user segment.
        return "http://www.shop-api.example:86/wap/user/getUserPermission.mvc";
    }

    /**
     * 修改用户手机号
     * @return 地址
     */
    public static String changeMobileNo(){
        // Although it changes user data, this path is placed directly under /wap, not under
        // /wap/user.
        return "http://www.shop-api.example:86/wap/changeMobileNo.mvc";
    }

    /**
     * 查询用户信息接口
     * @return 地址
     */
    public static String getUserInfoDetail(){
        return "http://www.shop-api.example:86/wap/user/getUserInfoDetail.mvc";
    }

    /**
     * 查询可获得的酒店总数量(总管理员用戶获得 或 供应商用户查询该供应商对应的商户数量)
     *
     * @return 地址
     */
    public static String getHotelCount(){
        return "http://www.shop-api.example:86/wap/user/getHotelCount.mvc";
    }

    /**酒店列表*/
    public static String getHotelList(){
        return "http://www.shop-api.example:86/wap/user/getHotelList.mvc";
    }

    /**切换商户*/
    public static String changeHotel(){
        return "http://www.shop-api.example:86/wap/user/changeHotel.mvc";
    }

    /**一级商品分类*/
    public static String getBusCategoryOfLevelOne(){
        return "http://www.shop-api.example:86/wap/busCategoryWap/getBusCategoryOfLevelOne.mvc";
    }

    /**二/三级商品分类*/
    public static String getBusCategoryOfLevelSecond(){
        return "http://www.shop-api.example:86/wap/busCategoryWap/getBusCategoryOfLevelSecond.mvc";
    }

    /**获取商品列表接口*/
    public static String goodsListOfPlatform() {
        // The method name drops the bus prefix that the path keeps, so searching the code for
        // busGoodsListOfPlatform will not find this method.
        return "http://www.shop-api.example:86/wap/busGoodsWap/busGoodsListOfPlatform.mvc";
    }

    /**根据分类id获取商品属性*/
    public static String getBusCategroryAttributeByCateId(){
        return "http://www.shop-api.example:86/wap/busCategoryWap/getBusCategroryAttributeByCateId.mvc";
    }

    /**获取商品列表接口*/
    public static String busGoodsListOfCusSupplier() {
        // This has the same Chinese comment as goodsListOfPlatform but points at the supplier list
        // path, so choose between the two by method name.
        return "http://www.shop-api.example:86/wap/busGoodsWap/busGoodsListOfCusSupplier.mvc";
    }

    /**获取用户协议*/
    public static String agreement(){
        // This is the only address outside /wap and the only one that already carries a query
        // string, so callers adding parameters must join them with & rather than ?.
        return "http://www.shop-api.example:86/template/agreement.mvc?unionCode=yhxy";
    }

    /**意见反馈*/
    public static String addSysFeedback(){
        return "http://www.shop-api.example:86/wap/sysFeedBackWap/addSysFeedback.mvc";
    }

    /**帮助*/
    public static String sysHelp(){
        return "http://www.shop-api.example:86/wap/sysHelpWap/sysHelp.mvc";
    }

    /**问卷调查*/
    public static String sysSurvey(){
        return "http://www.shop-api.example:86/wap/sysSurveyWap/sysSurvey.mvc";
    }

    /**获取平台商品详情接口*/
    public static String busGoodsDetailOfPlatform() {
        return "http://www.shop-api.example:86/wap/busGoodsWap/busGoodsDetailOfPlatform.mvc";
    }

    /**获取供应商商品详情接口*/
    public static String busGoodsDetailOfSupplier() {
        // This pairs with busGoodsDetailOfPlatform: both use the busGoodsWap segment and differ
        // only in the OfPlatform or OfSupplier suffix.
        return "http://www.shop-api.example:86/wap/busGoodsWap/busGoodsDetailOfSupplier.mvc";
    }

    /**商品加入购物车列表*/
    public static String busCartList(){
        // Cart paths use a busCart segment without the Wap suffix that the goods and category
        // segments carry.
        return "http://www.shop-api.example:86/wap/busCart/busCartList.mvc";
    }

    /**修改购物车商品数量*/
    public static String updateBusCartNum(){
        return "http://www.shop-api.example:86/wap/busCart/updateBusCartNum.mvc";
    }

    /**删除购物车商品*/
    public static String deleteBusCart(){
        return "http://www.shop-api.example:86/wap/busCart/deleteBusCart.mvc";
    }

    /**添加商品到购物车*/
    public static String addBusCart(){
        return "http://www.shop-api.example:86/wap/busCart/addBusCart.mvc";
    }

    /**当前商家热门搜索关键字*/
    public static String getBusGoodsTopSearchKeyWord(){
        return "http://www.shop-api.example:86/wap/busGoodsTopSearchWap/getBusGoodsTopSearchKeyWord.mvc";
    }
    /*----------地址管理-----------*/

    /**获取默认地址接口*/
    public static String getHotelAddress(){
        // Every address from here through setDefaultAddress points into the hotelAddress segment.
        return "http://www.shop-api.example:86/wap/hotelAddress/getHotelAddress.mvc";
    }

    /**获取商家地址列表接口*/
    public static String getHotelAddressList(){
        return "http://www.shop-api.example:86/wap/hotelAddress/getHotelAddressList.mvc";
    }

    /**添加商家地址接口*/
    public static String addHotelAddress(){
        return "http://www.shop-api.example:86/wap/hotelAddress/addHotelAddress.mvc";
    }

    /**获取商家地址详情接口*/
    public static String getHotelAddressDetail(){
        return "http://www.shop-api.example:86/wap/hotelAddress/getHotelAddressDetail.mvc";
    }

    /**修改商家地址接口*/
    public static String updateHotelAddress(){
        return "http://www.shop-api.example:86/wap/hotelAddress/updateHotelAddress.mvc";
    }

    /**删除商家地址接口*/
    public static String deleteHotelAddress(){

        return "http://www.shop-api.example:86/wap/hotelAddress/deleteHotelAddress.mvc";
    }

    /**设置默认地址*/
    public static String setDefaultAddress(){
        return "http://www.shop-api.example:86/wap/hotelAddress/setDefaultAddress.mvc";
    }


    //----------订单接口-----------

    /**创建订单*/
    public static String createBusOrder(){
        // Every order call from here through anyPay shares the /wap/order segment.
        return "http://www.shop-api.example:86/wap/order/createBusOrder.mvc";
    }

    /**订单列表*/
    public static String getBusOrderList() {
        return "http://www.shop-api.example:86/wap/order/getBusOrderList.mvc";
    }

    /**订单操作日志*/
    public static String getBusOrderLog() {
        return "http://www.shop-api.example:86/wap/order/getBusOrderLog.mvc";
    }

    /**更新订单*/
    public static String updateBusOrder() {
        return "http://www.shop-api.example:86/wap/order/updateBusOrder.mvc";
    }

    /**订单详情接口*/
    public static String getBusOrderDetail(){
        return "http://www.shop-api.example:86/wap/order/getBusOrderDetail.mvc";
    }

    /**订单状态修改*/
    public static String updateOrderStatus(){

        return "http://www.shop-api.example:86/wap/order/updateOrderStatus.mvc";
    }

    /**删除订单*/
    public static String deleteBusOrder(){
        return "http://www.shop-api.example:86/wap/order/deleteBusOrder.mvc";
    }

    /**常购推荐*/
    public static String getOftenBuyGoods(){

        return "http://www.shop-api.example:86/wap/order/getOftenBuyGoods.mvc";
    }

    /**自动短信发送*/
    public static String sendSMSToSupplier(){
        return "http://www.shop-api.example:86/wap/order/sendSMSToSupplier.mvc";
    }

    /**AnyPay 支付*/
    public static String anyPay(){
        // The method name and the path differ: the path ends in orderPay, so search for that name
        // when tracing payments.
        return "http://www.shop-api.example:86/wap/order/orderPay.mvc";
    }

    /*----------搜相关-----------*/

    /**在线商城|商品搜索列表*/
    public static String searchBusGoodsList(){

        return "http://www.shop-api.example:86/wap/busGoodsWap/searchBusGoodsList.mvc";
    }

    /**在线商城|根据关键字、分类属性搜索相关商品*/
    public static String searchBusGoodsListWithCateAttribute(){

        // This is kept separate from searchBusGoodsList; both live in busGoodsWap and differ only
        // in the WithCateAttribute suffix.
        return "http://www.shop-api.example:86/wap/busGoodsWap/searchBusGoodsListWithCateAttribute.mvc";
    }

    /*----------商家管理基础商品-----------*/

    /**获取供应商管理商品的分类列表接口*/
    public static String getGoodsCategoryOfSupplierManagerGoods(){

        return "http://www.shop-api.example:86/wap/busGoodsWap/getGoodsCategoryOfSupplierManagerGoods.mvc";
    }

    /**获取商家管理的商品列表接口*/
    public static String getGoodsListOfSupplierManagerGoods(){

        return "http://www.shop-api.example:86/wap/busGoodsWap/getGoodsListOfSupplierManagerGoods.mvc";
    }

    /**更新商品上架状态接口*/
    public static String updateGoodsStatusIsSjOfCusSupplier(){

        // This differs from updateGoodsStatusIsXjOfCusSupplier only in Sj versus Xj, in both the
        // method name and the path, so a swapped call reaches the other endpoint with no
        // compile-time sign.
        return "http://www.shop-api.example:86/wap/busGoodsWap/updateGoodsStatusIsSjOfCusSupplier.mvc";
    }

    /**修改商家管理的商品价格*/
    public static String updateGoodsPriceOfCusSupplier(){
        return "http://www.shop-api.example:86/wap/busGoodsWap/updateGoodsPriceOfCusSupplier.mvc";
    }

    /**更新商品下架状态接口*/
    public static String updateGoodsStatusIsXjOfCusSupplier(){

        return "http://www.shop-api.example:86/wap/busGoodsWap/updateGoodsStatusIsXjOfCusSupplier.mvc";
    }

    /**获取商家供应商信息接口*/
    public static String getCusSupplierInfo(){

        // It is grouped with the managed-goods calls but uses its own cusSupplierWap segment
        // rather than busGoodsWap.
        return "http://www.shop-api.example:86/wap/cusSupplierWap/getCusSupplierInfo.mvc";
    }

    /** 获取闪屏广告 **/
    public static String getSplashScreen() {
        return "http://www.shop-api.example:86/wap/adSplashScreenWap/getSplashScreen.mvc";
    }

    /** 【Android】获取安卓渠道号 **/
    public static String getAdChannelInfo() {
        return "http://www.shop-api.example:86/wap/adChannelWap/getAdChannelInfo.mvc";
    }

    /**新通知的推送*/
    public static String baiduPushNew(){
        // The four push addresses through bauduPushCount share one segment, and each path ends in
        // its method name exactly as spelled.
        return "http://www.shop-api.example:86/wap/baiduPush/baiduPushNew.mvc";
    }

    /**推送通知的列表*/
    public static String baiduPushList(){
        return "http://www.shop-api.example:86/wap/baiduPush/baiduPushList.mvc";
    }

    /**更新推送状态*/
    public static String updatePushType(){
        return "http://www.shop-api.example:86/wap/baiduPush/updatePushType.mvc";
    }

    /**统计推送公告的个数*/
    public static String bauduPushCount(){
        return "http://www.shop-api.example:86/wap/baiduPush/bauduPushCount.mvc";
    }

    /**随机获取商品列表*/
    public static String getRandomBusGoodsList(){
        // This is the last address, back in busGoodsWap; a new endpoint needs its own method,
        // since the class has no generic builder.
        return "http://www.shop-api.example:86/wap/busGoodsWap/getRandomBusGoodsList.mvc";
    }
}
