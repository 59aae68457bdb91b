package com.meldetra.huinongbao;

// Empty class that only carries the data binding annotation
@androidx.databinding.BindingBuildInfo
public class DataBindingMarker {
}
