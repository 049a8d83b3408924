// Stand-in for the RxHttp library (not served by any registry): a ParameterizedType built at run
// time, e.g. ParameterizedTypeImpl.get(Response.class, String.class) for Response<String>.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {

    private final Type rawType;
    private final Type[] actualTypeArguments;

    private ParameterizedTypeImpl(Type rawType, Type[] actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
    }

    /** As RxHttp's: more than one type nests, get(Response.class, List.class, T.class) is Response<List<T>>. */
    public static ParameterizedTypeImpl get(Type rawType, Type... actualTypeArguments) {
        int n = actualTypeArguments.length;
        if (n > 1) {
            Type[] types = Arrays.copyOf(actualTypeArguments, n - 1);
            types[n - 2] = new ParameterizedTypeImpl(actualTypeArguments[n - 2], new Type[]{actualTypeArguments[n - 1]});
            return get(rawType, types);
        }
        return new ParameterizedTypeImpl(rawType, actualTypeArguments);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) {
            return false;
        }
        ParameterizedType that = (ParameterizedType) o;
        return rawType.equals(that.getRawType()) && that.getOwnerType() == null
                && Arrays.equals(actualTypeArguments, that.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode();
    }
}
