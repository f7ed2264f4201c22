/* Stand-in for DiscreteScrollView's DiscreteScrollItemTransformer: changes an item by its position from the centre. */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    /** position is the item's distance from the centre in item widths, from -1 to 1 (0 = centred). */
    void transformItem(View item, float position);
}
