// Stand-in for MPAndroidChart written for this project: the chart's legend. The project only hides
// it (its data sets have empty labels), so this stand-in draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
