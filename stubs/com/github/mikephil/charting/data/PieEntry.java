// Stand-in for MPAndroidChart's PieEntry (not served by the registry): one slice value.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private String label;

    public PieEntry(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
