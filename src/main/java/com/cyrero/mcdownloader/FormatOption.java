package com.cyrero.mcdownloader;

/**
 * One output format: the file extension, the spinner label, and whether it is audio only.
 */
class FormatOption {
    public String extension;
    public String label;
    public boolean audioOnly;

    FormatOption(String extension, String label, boolean isAudio){
        this.extension = extension;
        this.label = label;
        this.audioOnly = isAudio;
    }
}
