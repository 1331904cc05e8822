/*
 * Holds a notification payload whose fields keep snake-case names such as msg_id, n_title and
 * n_content, each exposed through a getter and setter of the same spelling. n_extras nests a
 * Content object that carries one more content string.
 */
package com.dalriro.health.app.bean;

/**
 * 自定义极光通知的bean
 */

public class MessageExtras {
    private String msg_id;

    private int rom_type;

    private String n_title;

    private String n_content;

    private Content n_extras;
    /**
     * rom_type and show_type are ints with no checks, and each reads 0 when never set.
     */
    private int show_type;
    public String getMsg_id() {
        return msg_id;
    }

    public String getN_content() {
        return n_content;
    }

    public int getRom_type() {
        return rom_type;
    }

    public int getShow_type() {
        return show_type;
    }

    public String getN_title() {
        return n_title;
    }

    public Content getN_extras() {
        return n_extras;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setN_content(String n_content) {
        this.n_content = n_content;
    }

    public void setN_extras(Content n_extras) {
        this.n_extras = n_extras;
    }

    public void setN_title(String n_title) {
        this.n_title = n_title;
    }

    public void setRom_type(int rom_type) {
        this.rom_type = rom_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    /**
     * Content is a non-static inner class, so each instance is bound to an enclosing MessageExtras
     * and can only be created directly through an existing outer object.
     */
    public class Content {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
