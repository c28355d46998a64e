package app.daynight;

import java.util.List;

import r7.l_2;

public final class ListMapper implements l_2 {

    final List list;
    final l_2 function;

    public ListMapper(l_2 function, List list) {
        this.function = function;
        this.list = list;
    }

    public final Object mapAt(int index) {
        return function.invoke(list.get(index));
    }

    @Override
    public Object invoke(Object p1) {
        // The argument must be a Number and is used as an index, so out-of-range values throw from
        // list.get.
        return mapAt(((Number) p1).intValue());
    }
}
