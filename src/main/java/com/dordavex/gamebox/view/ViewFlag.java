package com.dordavex.gamebox.view;

public interface ViewFlag {
}
