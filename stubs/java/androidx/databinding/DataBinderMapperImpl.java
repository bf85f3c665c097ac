// Stands in for the class the data-binding compiler generates for the app (DataBindingUtil loads
// it by this name): it merges the binder maps of the modules that have data-binding layouts.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.jalrovik.uisdk.DataBinderMapperImpl());
    }
}
