package com.branetec.bean;

import java.util.Comparator;

public final class LastGameComparator implements Comparator<LastGame> {
    @Override
    public final int compare(LastGame a, LastGame b) {
        return Long.compare(Long.parseLong(a.recordTime), Long.parseLong(b.recordTime));
    }
}
