package com.meldetra.huinongbao;

// Empty class that only carries the data binding annotation
@androidx.databinding.e_2
public class DataBindingMarker {
}
