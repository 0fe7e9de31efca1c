<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>WebBrowserDetailAction: success</title></head>
<body><h1>WebBrowserDetailAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
