// Stand-in for Android-PickerView view.OptionsPickerView: up to three NumberPicker columns, either linked
// (setPicker: column 2 lists the children of the column-1 choice, column 3 those of column 2) or independent
// (setNPicker). 确定 calls OnOptionsSelectListener with the chosen indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Each wheel change stores its index in selected and calls refresh(), which rebuilds all three
 * columns from those indexes, hides a column with no items and clamps each index into range before
 * 确定 reports them.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder builder;
    private final NumberPicker[] pickers = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<? extends T> items1, n2, n3;
    private List<? extends List<? extends T>> items2;
    private List<? extends List<? extends List<? extends T>>> items3;
    private boolean linked;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        super(builder.context, builder.title, builder.submitColor, builder.dividerColor, null);
        this.builder = builder;
        for (int i = 0; i < 3; i++) {
            final int column = i;
            // NumberPicker.setTextColor colors every row, whereas the real picker's center color
            // applies only to the selected row.
            pickers[i] = addWheel(builder.textColorCenter, builder.contentTextSize);
            pickers[i].setOnValueChangedListener((p, oldVal, newVal) -> {
                selected[column] = newVal;
                refresh();
            });
        }
    }

    public void setPicker(List<? extends T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        linked = true;
        items1 = options1;
        items2 = options2;
        items3 = options3;
        select(builder.selectOptions);
    }

    public void setNPicker(List<? extends T> options1, List<? extends T> options2, List<? extends T> options3) {
        linked = false;
        items1 = options1;
        n2 = options2;
        n3 = options3;
        select(builder.selectOptions);
    }

    /** Turns the wheels to these indexes (column 1, 2, 3), as the user would. */
    public void setSelectOptions(int... options) {
        select(options);
    }

    private void select(int[] options) {
        for (int i = 0; i < 3; i++) selected[i] = i < options.length ? options[i] : 0;
        refresh();
    }

    private List<?> column(int i) {
        if (i == 0) return items1;
        if (!linked) return i == 1 ? n2 : n3;
        if (i == 1) return items2 == null || selected[0] >= items2.size() ? null : items2.get(selected[0]);
        if (items3 == null || selected[0] >= items3.size()) return null;
        List<? extends List<? extends T>> l = items3.get(selected[0]);
        return l == null || selected[1] >= l.size() ? null : l.get(selected[1]);
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> items = column(i);
            NumberPicker p = pickers[i];
            if (items == null || items.isEmpty()) {
                p.setVisibility(View.GONE);
                selected[i] = 0;
                continue;
            }
            String[] texts = new String[items.size()];
            for (int k = 0; k < texts.length; k++) {
                Object o = items.get(k);
                texts[k] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
            }
            selected[i] = Math.max(0, Math.min(selected[i], texts.length - 1));
            p.setDisplayedValues(null);
            p.setMinValue(0);
            p.setMaxValue(texts.length - 1);
            p.setDisplayedValues(texts);
            p.setValue(selected[i]);
            p.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void submit() {
        builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], submitButton);
        dismiss();
    }
}
