// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting), not served by any registry: the legend; this stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
