package com.brateria.visualchartcontrol;

import java.util.Arrays;
import java.util.List;

public class Config {

    /**
     * The chart's values in row order, on the 5-point scale.
     */
    public static final List<String> chartList = Arrays.asList("4.0", "4.1", "4.2", "4.3", "4.4", "4.5", "4.6",
            "4.7", "4.8", "4.9", "5.0", "5.1", "5.2", "5.3");

    /**
     * The results that are no chart row.
     */
    public static final List<String> othersList = Arrays.asList("指数", "手动", "光感", "无光感");

    /**
     * Key throttle in ms, like the click throttle.
     */
    public static final long timeInterval = 1000;
}
