package com.lorretra.xysdk.bean;

import java.util.List;

/**
 * Recharge rebates: festival stages by amount, and a flat ratio that holds while status is 0.
 */
public class RebateResultBean {
    /**
     * Any status other than 0 means the flat ratio does not apply.
     */
    private int status;
    private int ratio;
    private List<Stage> stages;

    public int getStatus() {
        return status;
    }

    public int getRatio() {
        return ratio;
    }

    public List<Stage> getStages() {
        return stages;
    }

    /**
     * Amounts in fen, min inclusive, max exclusive; the ratio in percent.
     */
    public static class Stage {
        /**
         * A stage from 10000 to 50000 at 5 gives 5% on payments from 100 元 up to, but not
         * including, 500 元.
         */
        private int minmoney;
        private int maxmoney;
        private float rebateratio;

        public int getMinmoney() {
            return minmoney;
        }

        public int getMaxmoney() {
            return maxmoney;
        }

        public float getRebateratio() {
            return rebateratio;
        }
    }
}
