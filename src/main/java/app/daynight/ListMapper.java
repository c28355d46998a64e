/*
 * Maps an index to function applied to list.get(index); with list ["a","bc"] and a length
 * function, invoke(1) gives 2. An out-of-range index fails inside list.get.
 */
package app.daynight;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListMapper implements Function1 {

    final List list;
    final Function1 function;

    public ListMapper(Function1 function, List list) {
        this.function = function;
        this.list = list;
    }

    public final Object mapAt(int index) {
        return function.invoke(list.get(index));
    }

    @Override
    public Object invoke(Object p1) {
        return mapAt(((Number) p1).intValue());
    }
}
