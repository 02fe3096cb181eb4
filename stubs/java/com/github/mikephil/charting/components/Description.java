// Stand-in for MPAndroidChart written for this project: the chart's description text. The project
// only hides it and gives it no text, so this stand-in draws none.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
