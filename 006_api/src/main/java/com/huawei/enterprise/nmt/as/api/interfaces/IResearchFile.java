package com.huawei.enterprise.nmt.as.api.interfaces;

import java.io.File;
import java.util.List;

/**
 * interfata pt file manager
 * 
 */
public interface IResearchFile
{
    /**
     * metoda pt cautare fisierelor din folder
     * 
     * @param file - folderul
     * @param  extention - extensia dupa care se cauta
     * @param allFiles - en List de Files unde se pun rezultatele cautarii
     * @param iteration - daca se doreste o cautare iterativa
     */
    void researchCfgFile(File file, String extention, List<File> allFiles, boolean iteration);
}
