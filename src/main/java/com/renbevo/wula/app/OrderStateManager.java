package com.renbevo.wula.app;

/**
 * 报备单状态(roStatus)对应的进度阶段：0 报备，1 到访，2 下定，3 成交，4 结佣；其他状态为 -1（不点亮）。
 * 与报备单详情页各状态点亮的进度一致。
 */
public class OrderStateManager {

    public static int getStage(int roStatus) {
        switch (roStatus) {
            case 5://待接收
            case 10://已接收
            case 15://重客，客户无效
            case 20://到访过期
            case 95://到访失效
            case 100://到访失效
                return 0;
            case 25://已到访
            case 35://成交过期
                return 1;
            case 40://已下定
            case 41://下定退回
            case 45:
            case 50:
            case 55:
            case 56:
            case 57:
                return 2;
            case 60://已成交
            case 61://成交退回
            case 65:
            case 70:
            case 75:
            case 76://待结佣
            case 77:
                return 3;
            case 80://已结佣
            case 105://结佣失效
                return 4;
            default:
                return -1;
        }
    }
}
