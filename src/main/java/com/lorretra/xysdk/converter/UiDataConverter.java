/*
 * Maps two kinds of bill record lists into display rows, one row per record and in the same order.
 * Each method returns a new list, which is empty when the input is null, and formats times with
 * CommonUtils.getDateTime and amounts with CommonUtils.getUnsignedAmount.
 */
package com.lorretra.xysdk.converter;

import com.lorretra.xysdk.bean.BillBean;
import com.lorretra.xysdk.bean.RMBBillResultBean;
import com.lorretra.xysdk.bean.WalletBillBean;
import com.lorretra.xysdk.bean.XYBBillResultBean;
import com.lorretra.xysdk.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the server's bill records into the rows the bill adapters show; amounts in fen become
 * yuan, times become dates, and a missing info or detail list becomes an empty one.
 */
public class UiDataConverter {

    /**
     * A record with amount 1250 becomes 12.5 before formatting and then gets the 元 suffix. A null
     * channel or info becomes an empty string, while a null subject or order id passes through as
     * null.
     */
    public static List<BillBean> RMBillRecord2ListRMBUIData(List<RMBBillResultBean.Record> records) {
        List<BillBean> rows = new ArrayList<>();
        if (records == null) {
            return rows;
        }
        for (RMBBillResultBean.Record r : records) {
            rows.add(new BillBean(r.getSubject(), CommonUtils.getDateTime(r.getCreatetime()),
                    CommonUtils.getUnsignedAmount(r.getAmount() / 100.0) + "元", r.getOrderid(),
                    r.getChannel() == null ? "" : r.getChannel(), r.getInfo() == null ? "" : r.getInfo()));
        }
        return rows;
    }

    public static List<WalletBillBean> XYBillRecord2ListXYBUIData(List<XYBBillResultBean.Record> records) {
        List<WalletBillBean> rows = new ArrayList<>();
        if (records == null) {
            return rows;
        }
        for (XYBBillResultBean.Record r : records) {
            // The sign comes from the raw amount, so zero gets "+" and -300 gets "-" in front of
            // what getUnsignedAmount gives for -3.0.
            String amount = (r.getAmount() < 0 ? "-" : "+") + CommonUtils.getUnsignedAmount(r.getAmount() / 100.0);
            // A missing list becomes the shared immutable empty list, so code that adds to a row's
            // details must copy the list first.
            List<WalletBillBean.Detail> details = r.getDetails() == null
                    ? Collections.<WalletBillBean.Detail>emptyList() : r.getDetails();
            rows.add(new WalletBillBean(r.getSubject(), r.getCategory(), amount, CommonUtils.getDateTime(r.getCreatetime()),
                    r.getInfo() == null ? "" : r.getInfo(), details));
        }
        return rows;
    }
}
