package com.branetec.bean;

import java.util.Comparator;

public final class LastGameComparator implements Comparator<HotGame> {
    @Override
    public final int compare(HotGame a, HotGame b) {
        return Long.compare(Long.parseLong(a.recordTime), Long.parseLong(b.recordTime));
    }
}
