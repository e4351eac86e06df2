/*
 * Builds a new list of eight colour ints on each call by parsing fixed #RRGGBB strings.
 * Color.parseColor makes these fully opaque, and black and white come first.
 */
package tai.makingcode.assistant.entity;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class ColorModel {
    public static List<Integer> getColor(){
        List<Integer> list=new ArrayList<>();
        list.add(Color.parseColor("#000000"));
        list.add(Color.parseColor("#FFFFFF"));
        list.add(Color.parseColor("#FA2323"));
        list.add(Color.parseColor("#40F5E7"));
        list.add(Color.parseColor("#E53BA2"));
        list.add(Color.parseColor("#FFB800"));
        list.add(Color.parseColor("#2E20F2"));
        list.add(Color.parseColor("#48FE69"));
        return list;
    }
}
