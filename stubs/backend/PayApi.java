// Stand-in backend (see BackendServer): payments, wallet, points, withdrawals, bank cards and the
// address book. Balance payments take effect when the balance covers them; wxpay / alipay answers
// carry the pay data for the app's SDK call but stay unpaid, as no payment service is reachable.
package backend;

import backend.BackendServer.Fail;
import backend.BackendServer.Handler;
import backend.BackendServer.Req;
import backend.BackendServer.Res;
import backend.State.User;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.State.d;
import static backend.State.find;
import static backend.State.money;
import static backend.State.rec;

class PayApi {
    static void register(Map<String, Handler> r, State s) {
        r.put("collector/get-pay-conf", q -> {
            User u = q.user();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("collector_balance", u.balance);
            m.put("collector_integral", u.integral);
            m.put("commission", d(s.config.get("commission")));
            m.put("truck_commission", s.rule("truck_commission"));
            m.put("integral_deduction", (int) s.rule("integral_deduction"));
            m.put("integral_sum", (int) s.rule("integral_sum"));
            return m;
        });
        r.put("collector/commission-pay", q -> {
            User c = q.collector();
            Map<String, String> o = find(OrderApi.mineTaken(s, c), "order_id", q.p("order_id"));
            if (o == null) throw new Fail("error", "订单不存在或已结算");
            // The app asks for the goods amount (money) when it settles by the truck rule.
            boolean truck = !q.p("money").isEmpty();
            double goods = truck ? q.money("money") : 0;
            double fee = truck ? s.rule("truck_commission") / 100.0 * goods : d(s.config.get("commission"));
            long points = 0;
            int perYuan = (int) s.rule("integral_deduction");
            if ("1".equals(q.p("is_integral")) && c.integral >= s.rule("integral_sum")) {
                // Points cover the whole fee when they can, else whole yuan of it.
                points = c.integral > (long) (perYuan * fee) ? (long) Math.ceil(perYuan * fee) : c.integral / perYuan * perYuan;
            }
            double due = Math.max(0, goods + fee - (double) points / perYuan);
            long spent = points;
            return pay(s, q, c, due, "订单结算 " + o.get("order_sn"), () -> {
                if (spent > 0) c.bookPoints(-spent, "积分抵扣佣金");
                if (!q.p("order_rc_id").isEmpty() && find(s.classes, "rc_id", q.p("order_rc_id")) != null) {
                    o.put("order_rc_id", q.p("order_rc_id"));
                    o.put("order_rc_name", find(s.classes, "rc_id", q.p("order_rc_id")).get("rc_name"));
                }
                o.put("order_pay_status", "1");
                o.put("order_amount", money(goods));
                if (truck) OrderApi.complete(o);
            });
        });
        r.put("collector/deposit-pay", q -> {
            User c = q.collector();
            if ("1".equals(c.info.get("collector_deposit_pay_status"))) throw new Fail("error", "押金已缴纳");
            String tier = c.info.get("approval_user_pop");
            double amount = tier == null ? d(s.config.get("货车".equals(c.info.get("collector_type")) ? "collector_deposit" : "collector_deposit_tricycle"))
                    : d(tierOf(s, c, tier).get("type_money"));
            return pay(s, q, c, amount, "缴纳押金", () -> {
                c.info.put("collector_deposit_pay_status", "1");
                c.info.put("deposit_refund_status", "0");
                c.info.put("deposit_amount", money(amount));
                if ("1".equals(c.info.get("collector_approval_status"))) c.info.put("collector_approval_status", "2");
                if ("2".equals(tier)) vip(c, "2");
            });
        });
        r.put("collector/deposit-refund", q -> {
            User c = q.collector();
            if (!"1".equals(c.info.get("collector_deposit_pay_status"))) throw new Fail("error", "您尚未缴纳押金");
            if ("1".equals(c.info.get("deposit_refund_status"))) throw new Fail("error", "押金退款正在审核中");
            if (!OrderApi.mineTaken(s, c).isEmpty()) throw new Fail("error", "您还有未完成的订单");
            c.info.put("deposit_refund_status", "1");
            c.info.put("collector_receipt_status", "0");
            return Res.ok(null, "退押金申请已提交");
        });
        r.put("collector/other-pay", q -> {
            User u = q.user();
            String action = q.p("action_name");
            switch (action) {
                case "toVip": {
                    String[] sel = q.p("select_id").split("-");
                    String tier = sel[sel.length - 1];
                    double amount = d(tierOf(s, u, tier).get("type_money"));
                    return pay(s, q, u, amount, "开通会员", () -> vip(u, tier));
                }
                case "communityExtension": {
                    Map<String, String> ext = find(s.communityExtensions, "id", q.p("select_id"));
                    Map<String, String> post = find(s.communities, "community_id", q.p("info_id"));
                    if (ext == null || post == null || !post.get("owner").equals(u.id + "_" + u.kind)) throw new Fail("error", "推广信息不存在");
                    return pay(s, q, u, d(ext.get("extension_money")), "社区推广", () -> {
                        post.put("extension_end", String.valueOf(System.currentTimeMillis() / 1000 + 86400L * Long.parseLong(ext.get("extension_days"))));
                    });
                }
                case "storeInfoExtension": {
                    // A store post's promotion: select_id names the package, info_id the caller's post.
                    Map<String, String> ext = find(s.storeExtensionTypes, "id", q.p("select_id"));
                    Map<String, String> post = find(s.storeInfos, "id", q.p("info_id"));
                    if (ext == null || post == null || !post.get("user_id").equals(String.valueOf(u.id))) throw new Fail("error", "推广信息不存在");
                    return pay(s, q, u, d(ext.get("extension_money")), "信息推广", () -> post.put("remaining_times", ext.get("extension_times")));
                }
                case "goodsOrder": {
                    Map<String, String> order = find(s.goodsOrders, "id", q.p("info_id"));
                    if (order == null || !order.get("user_id").equals(u.id + "_" + u.kind)) throw new Fail("error", "订单不存在");
                    if (!"1".equals(order.get("order_status"))) throw new Fail("error", "订单已支付");
                    return pay(s, q, u, d(order.get("order_total")), "商城订单 " + order.get("order_no"), () -> order.put("order_status", "2"));
                }
                case "toExtensionStore": {
                    Map<String, String> ext = find(s.storeExtensions, "id", q.p("info_id"));
                    if (ext == null || !ext.get("user_id").equals(String.valueOf(u.id))) throw new Fail("error", "推广信息不存在");
                    if ("1".equals(ext.get("pay_status"))) throw new Fail("error", "已支付");
                    return pay(s, q, u, d(ext.get("extension_money")), "店铺推广", () -> {
                        ext.put("pay_status", "1");
                        ext.put("extension_time", State.now());
                    });
                }
                case "toMemberExamine": {
                    String tier = u.info.get("approval_user_pop");
                    if (tier == null) throw new Fail("error", "请先提交认证资料");
                    return pay(s, q, u, d(tierOf(s, u, tier).get("type_money")), "认证费用", () -> {
                        if ("1".equals(u.info.get("collector_approval_status"))) u.info.put("collector_approval_status", "2");
                    });
                }
                default:
                    throw new Fail("error", "未知的支付项目");
            }
        });
        r.put("collector/recharge-pay", q -> {
            User u = q.user();
            double amount = q.money("money");
            if (amount <= 0) throw new Fail("error", "请输入充值金额");
            if ("balance".equals(q.p("pay_code"))) throw new Fail("error", "请选择微信或支付宝充值");
            return pay(s, q, u, amount, "充值", () -> u.book(amount, "充值"));
        });
        r.put("collector/my-wallet", q -> {
            User u = q.user();
            double earned = 0;
            for (Map<String, String> m : u.moneyLog) if ("1".equals(m.get("type"))) earned += d(m.get("balance_sum"));
            Res res = Res.page(u.moneyLog, q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("balance", money(u.balance));
            m.put("cumulative_balance", money(earned));
            m.put("is_cash", find(u.moneyLog, "pending", "1") == null ? "1" : "0");
            m.put("start_price", (int) s.rule("start_price"));
            m.put("detailed", res.data);
            res.data = m;
            return res;
        });
        r.put("collector/my-integral", q -> {
            User u = q.user();
            Res res = Res.page(u.pointsLog, q);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("integral", u.integral);
            m.put("integral_exchange", (long) s.rule("integral_exchange"));
            m.put("detailed", res.data);
            res.data = m;
            return res;
        });
        r.put("public/integral-exchange", q -> {
            User u = q.user();
            long points = q.num("integral", 0), per = (long) s.rule("integral_exchange");
            if (per <= 0) throw new Fail("error", "未配置积分兑换比例");
            if (points <= 0 || points % per != 0) throw new Fail("error", "请输入" + per + "的倍数");
            if (points > u.integral) throw new Fail("error", "积分不足");
            u.bookPoints(-points, "积分兑换");
            u.book((double) points / per, "积分兑换");
            return Res.ok(null, "兑换成功");
        });
        Handler withdraw = q -> {
            User u = q.user();
            double amount = q.money("cash_money");
            if (amount < s.rule("start_price")) throw new Fail("error", "提现金额不能低于" + (int) s.rule("start_price") + "元");
            if (find(u.moneyLog, "pending", "1") != null) throw new Fail("error", "您已有一笔提现在审核中");
            String to;
            switch (q.p("cash_type")) {
                case "1":
                    Map<String, String> bank = find(u.banks, "bank_id", q.p("bank_id"));
                    if (bank == null) throw new Fail("error", "请选择银行卡");
                    to = bank.get("bank_name") + " " + bank.get("bank_numberText");
                    break;
                case "2":
                    to = "微信 " + q.need("open_id", "微信账号");
                    break;
                case "3":
                    to = "支付宝 " + q.need("alipay_open_id", "支付宝账号");
                    break;
                default:
                    throw new Fail("error", "请选择提现方式");
            }
            u.pay(amount, "提现到" + to);
            u.moneyLog.get(0).put("pending", "1");
            return Res.ok(null, "提现申请已提交，等待审核");
        };
        r.put("public/cash-withdrawal", withdraw);
        r.put("public/send-money", withdraw);
        r.put("public/get-bank-list", q -> q.user().banks);
        r.put("public/add-bank", q -> {
            User u = q.user();
            String number = q.need("bank_number", "银行卡号").replace(" ", "");
            if (!number.matches("\\d{12,19}")) throw new Fail("error", "银行卡号格式不正确");
            u.banks.add(rec("bank_id", s.nextId(), "bank_name", q.need("bank_name", "开户银行"), "bank_number", number,
                    "bank_city", q.p("bank_city"), "bank_user_name", q.need("bank_user_name", "持卡人"),
                    "bank_numberText", "**** **** **** " + number.substring(number.length() - 4)));
            return Res.ok(null, "添加成功");
        });
        r.put("public/bank-del", q -> {
            User u = q.user();
            if (!u.banks.remove(find(u.banks, "bank_id", q.p("bank_id")))) throw new Fail("error", "银行卡不存在");
            return Res.ok(null, "删除成功");
        });

        // ---- address book
        r.put("user/get-address-list", q -> Res.page(q.user().addresses, q));
        r.put("user/get-address-detail", q -> {
            Map<String, String> a = find(q.user().addresses, "address_id", q.p("address_id"));
            if (a == null) throw new Fail("error", "地址不存在");
            return a;
        });
        Handler save = q -> {
            User u = q.user();
            Map<String, String> a = rec("address_id", s.nextId());
            if (q.route.endsWith("update-address")) {
                a = find(u.addresses, "address_id", q.p("address_id"));
                if (a == null) throw new Fail("error", "地址不存在");
            }
            a.put("address_address", q.need("address_address", "地址"));
            a.put("address_lat", q.need("address_lat", "地址"));
            a.put("address_lng", q.need("address_lng", "地址"));
            a.put("address_contact", q.need("address_contact", "联系人"));
            a.put("address_tel", q.need("address_tel", "联系电话"));
            if (!a.get("address_tel").matches("1\\d{10}")) throw new Fail("error", "手机号码格式不正确");
            a.put("address_desc", q.p("address_desc"));
            a.put("address_time", State.now());
            boolean isDefault = "1".equals(q.p("is_default")) || u.addresses.isEmpty() || u.addresses.size() == 1 && u.addresses.contains(a);
            if (isDefault) for (Map<String, String> o : u.addresses) o.put("is_default", "0");
            a.put("is_default", isDefault ? "1" : "0");
            if (!u.addresses.contains(a)) u.addresses.add(0, a);
            return Res.ok(rec("address_id", a.get("address_id")), "保存成功");
        };
        r.put("user/submit-address", save);
        r.put("user/update-address", save);
        r.put("user/delete-address", q -> {
            User u = q.user();
            if (!u.addresses.remove(find(u.addresses, "address_id", q.p("address_id")))) throw new Fail("error", "地址不存在");
            return Res.ok(null, "删除成功");
        });
    }

    /** The default address, else the newest, else null. */
    static Map<String, String> defaultAddress(User u) {
        Map<String, String> a = find(u.addresses, "is_default", "1");
        return a != null ? a : u.addresses.isEmpty() ? null : u.addresses.get(0);
    }

    /** A membership tier ("1" normal, "2" upgraded) of the user's type: get-sub-user2 or -3. */
    private static Map<String, String> tierOf(State s, User u, String tier) {
        List<Map<String, String>> tiers = "2".equals(u.info.get("user_type")) ? s.subUser3 : s.subUser2;
        int i = "2".equals(tier) ? 1 : 0;
        if (!tier.equals("1") && !tier.equals("2") || tiers.size() <= i) throw new Fail("error", "会员类型不存在");
        return tiers.get(i);
    }

    /** Sets the member tier; the upgraded tier runs a year from now or from its current end. */
    private static void vip(User u, String tier) {
        u.info.put("user_pop", tier);
        if ("2".equals(tier)) {
            long now = System.currentTimeMillis() / 1000, end = Long.parseLong(u.info.get("vip_etime"));
            u.info.put("vip_etime", String.valueOf(Math.max(now, end) + 365L * 86400));
        }
    }

    /** Balance: takes effect now. wxpay / alipay: the SDK's pay data, nothing paid. */
    static Object pay(State s, Req q, User u, double amount, String what, Runnable effect) {
        String code = q.p("pay_code");
        if (code.equals("balance")) {
            if (amount > 0) u.pay(amount, what);
            effect.run();
            return Res.ok(rec("paytype", "balance", "money", money(amount)), "支付成功");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String tradeNo = s.nextId() + System.currentTimeMillis();
        if (code.equals("wxpay")) {
            String stamp = State.epoch();
            String appid = s.seedMap("third_config").get("weixin_appid_recycler");
            // The sign is the uppercase hex of Java's String.hashCode over appid, trade number,
            // nonce and timestamp, where WeChat Pay's APP payment signs the sorted request fields
            // with MD5 or HMAC-SHA256 and the merchant key, so WeChat would not accept this value.
            String sign = Integer.toHexString((appid + tradeNo + nonce + stamp).hashCode()).toUpperCase();
            return rec("paytype", "wxpay", "appid", appid, "partnerid", s.seedText("wx_partner_id"), "prepayid", "wx" + tradeNo,
                    "noncestr", nonce, "timestamp", stamp, "sign", sign, "money", money(amount));
        }
        if (code.equals("alipay")) {
            String appid = s.seedMap("third_config").get("alipay_appid_recycler");
            // The sign field carries the random nonce, and sign_type, timestamp and version are
            // not sent, whereas Alipay's app payment string carries those fields and an RSA
            // signature over the sorted parameters.
            return rec("paytype", "alipay", "money", money(amount), "orderInfo", "app_id=" + appid
                    + "&method=alipay.trade.app.pay&charset=utf-8&biz_content={\"out_trade_no\":\"" + tradeNo
                    + "\",\"total_amount\":\"" + money(amount) + "\",\"subject\":\"" + what + "\"}&sign=" + nonce);
        }
        throw new Fail("error", "请选择支付方式");
    }
}
