package androidx.databinding;

/**
 * The app's data-binding mapper, which DataBindingUtil loads by this name: it collects the project's
 * mappers, and through them the libraries' ones.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // The app module's mapper is the only one added here; library mappers are reached through
        // it.
        addMapper(new com.priretia.main.DataBinderMapperImpl());
    }
}
