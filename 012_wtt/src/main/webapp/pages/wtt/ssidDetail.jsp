<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>SsidDetailAction: success</title></head>
<body><h1>SsidDetailAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
