package androidx.lifecycle;

/** MutableLiveData under the shrunk name the code uses: d() reads, i() posts, l() sets. */
public class r_2<T> extends MutableLiveData<T> {
    public r_2() {
        super();
    }

    public T d() {
        return getValue();
    }

    public void i(T value) {
        postValue(value);
    }

    public void l(T value) {
        setValue(value);
    }
}
