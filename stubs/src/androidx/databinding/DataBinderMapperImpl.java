// The class the data binding compiler would generate for this app (the runtime AAR loads
// androidx.databinding.DataBinderMapperImpl by name): it merges the app module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.meldetra.huinongbao.LayoutBinderMapper());
  }
}
