// Stand-in for the shop's backend server (test code): HTML pages (agreement, feedback, help, survey).
package shopstub;

final class PagesApi {
    static void register(ShopServer s) {
        page(s, "/template/agreement.mvc", "用户协议", "使用本平台采购即表示同意本协议：账号以手机号登录，门店资料经审核后方可下单。");
        page(s, "/wap/sysFeedBackWap/addSysFeedback.mvc", "服务与反馈", "意见与建议请拨打客服电话 0000-00000000。");
        page(s, "/wap/sysHelpWap/sysHelp.mvc", "帮助中心", "选购商品加入购物车，提交订单后由商家确认并配送。");
        page(s, "/wap/sysSurveyWap/sysSurvey.mvc", "用户调研", "暂无进行中的调研。");
    }

    private static void page(ShopServer s, String path, String title, String text) {
        s.handle(path, c -> Reply.html("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>"));
    }
}
